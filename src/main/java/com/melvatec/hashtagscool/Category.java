/*
 * Shows the category list from the database and opens SubCategory for the tapped entry.
 * onCreateView prepares the database through HDbDataHelper and reads rows of [id, name] via
 * getACat. It keeps ids and names in two lists at matching indexes and shows the names in a simple
 * list. On a tap, it sends the id at that index to SubCategory in the current tab.
 */
package com.melvatec.hashtagscool;

import android.content.res.Configuration;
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

public class Category extends Fragment {

    private ListView list;
    /**
     * Parallel to listCategory_name: index i of both lists comes from the same row, which is how a
     * tapped position is turned back into an id.
     */
    private ArrayList listCategory_id;
    private ArrayList listCategory_name;
    FragmentTransaction transaction;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vi = null;

        if (container == null) {
            return null;
        }

        vi = inflater.inflate(R.layout.category, container, false);

        list = (ListView) vi.findViewById(R.id.listView);

        HDbDataHelper dbHelper = new HDbDataHelper(getActivity());
        // The database is created if needed and opened before any query; failures here are ignored
        // and the query below is still attempted.
        try {
            dbHelper.CreateDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {

        }


        // Any exception while reading rows or building the adapter is caught and dropped, which
        // leaves the list without an adapter and therefore empty.
        try {
            listCategory_id   = new ArrayList();
            listCategory_name = new ArrayList();
            String category_id;
            String category_name;

            String[][] category = dbHelper.getACat();

            for (int t = 0; t < category.length; t++) {
                category_id = category[t][0];
                category_name   = category[t][1];

                listCategory_id.add(category_id);
                listCategory_name.add(category_name);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listCategory_name);
            list.setAdapter(adapter);

        } catch (Exception e) {

        }


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position maps straight into the id list; e.g. if getACat returned rows
                // {"3","Food"} and {"7","Travel"}, tapping the second item sends "7".
                String category_id = listCategory_id.get(position).toString();

                Fragment comingFragment  = new SubCategory();

                Bundle bundle = new Bundle();
                bundle.putString("category_id", category_id );
                comingFragment.setArguments(bundle);

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left,  R.anim.slide_out_right);
                transaction.replace(R.id.realtabcontent, comingFragment);

                // Recorded in the current tab's list in MainActivity.customBackStack before the
                // transaction commits.
                MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
                transaction.commit();

            }
        });


        return vi;
    }



    /**
     * Only defers to the superclass; nothing in this fragment is rebuilt on a configuration
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
