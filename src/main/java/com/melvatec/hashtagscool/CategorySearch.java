/*
 * Lists the categories that match a search word and opens Hashtags for the chosen one. The word
 * comes from the fragment arguments, and getCatSearchData returns rows of [id, name]. Ids and
 * names are held in parallel lists, so a tapped position yields its id. When nothing matches, the
 * user is told so and the tab's content is replaced with Search.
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
import android.widget.Toast;

import java.util.ArrayList;

public class CategorySearch extends Fragment {
    private ListView listSubC;
    FragmentTransaction transaction;

    private ArrayList listSubCategory_id;
    private ArrayList listSubCategory_name;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Unlike the other screens, this inflates without a parent and has no null-container
        // check, so a view is built even when container is null.
        View view = inflater.inflate(R.layout.subcategory, null);
        listSubC = (ListView) view.findViewById(R.id.subClist);

        HDbDataHelper hDbDataHelper = new HDbDataHelper(getActivity());
        // Requires arguments carrying "word"; this read sits outside the try block, so a missing
        // Bundle is not caught.
        String word = getArguments().getString("word");


        try {
            listSubCategory_id   = new ArrayList();
            listSubCategory_name = new ArrayList();
            String subCategory_id;
            String subCategory_name;

            String[][] subCategory = hDbDataHelper.getCatSearchData(word);

            // Covers both a null and an empty result. The switch to Search is not added to
            // MainActivity.customBackStack, unlike the forward navigation below.
            if(subCategory==null||subCategory.length==0) {
                Toast.makeText(getActivity(), "A suitable category has not ben found for the searched word. ", Toast.LENGTH_LONG).show();

                Fragment comingFragment  = new Search();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left,  R.anim.slide_out_right);
                transaction.replace(R.id.realtabcontent, comingFragment);
                transaction.commit();
            }

            // With an empty result the loop runs zero times, and an empty adapter is still set on
            // the list being replaced.
            for (int t = 0; t < subCategory.length; t++) {
                subCategory_id = subCategory[t][0];
                subCategory_name   = subCategory[t][1];

                listSubCategory_id.add(subCategory_id);
                listSubCategory_name.add(subCategory_name);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listSubCategory_name);
            listSubC.setAdapter(adapter);

        } catch (Exception e) {

        }


        listSubC.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // The index into listSubCategory_id matches the tapped row because both lists were
                // filled in the same loop, in the same order.
                String subCategory_id = listSubCategory_id.get(position).toString();

                Fragment comingFragment  = new Hashtags();


                Bundle bundle = new Bundle();
                // The id is passed as a String under the key "subCategory_id".
                bundle.putString("subCategory_id", subCategory_id );
                comingFragment.setArguments(bundle);

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left,  R.anim.slide_out_right);
                transaction.replace(R.id.realtabcontent, comingFragment);

                MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
                transaction.commit();

            }
        });


        return view;
    }


}
