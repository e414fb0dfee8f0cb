/*
 * Reads the subcategories of one category from HDbDataHelper into two lists kept in step and shows
 * the names. A tap opens Hashtags with the id at the same position. The new screen replaces
 * realtabcontent and is pushed onto the current tab's stack, so back returns to this list.
 */
package com.melvatec.hashtagscool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the subcategories of the category given by the "category_id" argument; tapping one opens
 * Hashtags for that subcategory id.
 */
public class SubCategory extends Fragment {
    private ListView listSubC;
    FragmentTransaction transaction;

    private ArrayList listSubCategory_id;
    private ArrayList listSubCategory_name;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.subcategory, container, false);
        listSubC = (ListView) view.findViewById(R.id.subClist);

        HDbDataHelper hDbDataHelper = new HDbDataHelper(getActivity());
        // The fragment must be created with arguments holding "category_id"; without arguments
        // getArguments returns null and this line throws.
        String category_id = getArguments().getString("category_id");

        // Ids and names are filled in one loop, so a row position indexes both lists.
        listSubCategory_id   = new ArrayList();
        listSubCategory_name = new ArrayList();

        // Each row is a two-element array with the id at index 0 and the name at index 1; no rows
        // leaves both lists empty.
        String[][] subCategory = hDbDataHelper.getSubCategory(category_id);

        for (int t = 0; t < subCategory.length; t++) {
            listSubCategory_id.add(subCategory[t][0]);
            listSubCategory_name.add(subCategory[t][1]);
        }
        // The adapter shows only the names; the ids stay in the parallel list for the click
        // handler.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listSubCategory_name);
        listSubC.setAdapter(adapter);


        listSubC.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                Fragment comingFragment  = new Hashtags();

                Bundle bundle = new Bundle();
                // The id at the tapped position goes to Hashtags as a string; tapping the second
                // row, position 1, sends listSubCategory_id.get(1).
                bundle.putString("subCategory_id", listSubCategory_id.get(position).toString());
                comingFragment.setArguments(bundle);

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left,  R.anim.slide_out_right);
                transaction.replace(R.id.realtabcontent, comingFragment);

                // Pushed onto the current tab's stack so back pops it and shows this list again.
                MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
                transaction.commit();

            }
        });


        return view;
    }

}
