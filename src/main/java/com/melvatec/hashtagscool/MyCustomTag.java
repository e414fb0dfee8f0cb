/*
 * Loads the saved tag lists and sends the user to the screens that view, add, edit or delete one.
 * fillList reads id and title pairs from HDbDataHelper into two lists and binds the titles to the
 * ListView. The click handlers look up the tapped position in the id list. Every screen opened
 * from here goes through openFragment, which swaps realtabcontent and pushes the new fragment onto
 * the current tab's stack in MainActivity.customBackStack, so back returns here. A delete runs
 * fillList again so the rows and the id list match the database.
 */
package com.melvatec.hashtagscool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Lists the user's saved tag lists by title: tapping one opens CustomHashtags, a long press
 * offers Edit and Delete, and the add button opens AddMyCustomTag.
 */
public class MyCustomTag extends Fragment {

    private ListView list;
    /**
     * Ids are kept as the strings read from the database and converted where used: toString for
     * the CustomHashtags argument and Integer.parseInt for edit and delete.
     */
    private ArrayList listMyCustomTag_id;
    private ArrayList listMyCustomTag_title;
    /**
     * Holds only the last transaction built by openFragment; each open begins a new one.
     */
    FragmentTransaction transaction;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent container there is nothing to attach to, so no view is inflated.
        if (container == null) {
            return null;
        }

        View vi = inflater.inflate(R.layout.mycustomtag, container, false);
        list = (ListView) vi.findViewById(R.id.myCustomTagList);
        Button addBtn = (Button) vi.findViewById(R.id.addBtn);

        // list must be assigned before this call, because fillList sets the adapter on it.
        fillList();

        addBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openFragment(new AddMyCustomTag());
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment comingFragment  = new CustomHashtags();
                Bundle bundle = new Bundle();
                // The id goes in as a string under "myCustomTagId" with a lower-case m, unlike the
                // int "MyCustomTagId" key that the edit form receives.
                bundle.putString("myCustomTagId", listMyCustomTag_id.get(position).toString());
                comingFragment.setArguments(bundle);
                openFragment(comingFragment);
            }
        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Parsed before the dialog and kept final so the dialog's handler can use it after
                // the long press has returned; a non-numeric id would throw NumberFormatException
                // here.
                final int myCustomTagId = Integer.parseInt(listMyCustomTag_id.get(position).toString());
                new AlertDialog.Builder(getActivity())
                        .setTitle(listMyCustomTag_title.get(position).toString())
                        .setItems(new String[]{"Edit", "Delete"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index into the items array: 0 is Edit and 1 is
                                // Delete.
                                if (which == 0) {
                                    Fragment comingFragment  = new EditMyCustomTag();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("MyCustomTagId", myCustomTagId);
                                    comingFragment.setArguments(bundle);
                                    openFragment(comingFragment);
                                } else {
                                    // The list is refilled right after the delete so the adapter
                                    // and the id list drop the removed row; otherwise positions
                                    // would still point at the deleted id.
                                    new HDbDataHelper(getActivity()).deleteMyCustomTag(myCustomTagId);
                                    fillList();
                                }
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and open CustomHashtags.
                return true;
            }
        });

        return vi;
    }

    /**
     * Reads the saved lists; ids and titles are filled in the same order, so a row position
     * indexes both.
     */
    void fillList() {
        listMyCustomTag_id    = new ArrayList();
        listMyCustomTag_title = new ArrayList();

        // Each row is a two-element array, with the id at index 0 and the title at index 1; no
        // rows gives an empty list.
        String[][] myCustomTags = new HDbDataHelper(getActivity()).getMyCustomTags();
        for (int t = 0; t < myCustomTags.length; t++) {
            listMyCustomTag_id.add(myCustomTags[t][0]);
            listMyCustomTag_title.add(myCustomTags[t][1]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listMyCustomTag_title);
        list.setAdapter(adapter);
    }

    void openFragment(Fragment comingFragment) {
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left,  R.anim.slide_out_right);
        transaction.replace(R.id.realtabcontent, comingFragment);
        // The transaction is not added to the FragmentManager back stack; this push is what lets
        // MainActivity.onBackPressed pop back to this list.
        MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
        transaction.commit();
    }

    /**
     * Returns this install's id, stored in UUID by insertMyCustomTag: made on the first call and
     * kept in the app's preferences, so every later call returns the same one.
     */
    public String setDeviceUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("hashtagscool", Context.MODE_PRIVATE);
        String deviceUUID = preferences.getString("UUID", null);
        if (deviceUUID == null) {
            deviceUUID = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            preferences.edit().putString("UUID", deviceUUID).commit();
        }
        return deviceUUID;
    }

}
