/*
 * Shows the single hashtags matching a search word as a checkable list and copies the checked ones
 * to the clipboard. onCreateView finds the copy button first, because fillData may hide it.
 * fillData reads the "word" argument, asks HDbDataHelper.getHashtagSearchData for matching tags,
 * and trims and de-duplicates them into products, which the ListAdapter built afterwards displays.
 * With no matches it instead puts the Search fragment into realtabcontent. Four image buttons open
 * other apps by package name.
 */
package com.melvatec.hashtagscool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class HashtagSearch extends Fragment{
    /**
     * This is the backing list shared with boxAdapter; each Product's box flag records whether
     * that tag is checked for copying.
     */
    ArrayList<Product> products = new ArrayList<Product>();
    ListAdapter boxAdapter;
    Button btn_copy;
    FragmentTransaction transaction;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.hashtagsearch, null);

        btn_copy = (Button) view.findViewById(R.id.btn_copy);

        fillData();

        boxAdapter = new ListAdapter(getActivity(), products);

        ListView lvMain = (ListView) view.findViewById(R.id.lvMain);
        lvMain.setAdapter(boxAdapter);

        btn_copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String result = "";
                // Names are joined with no separator; each already starts with #, so checking
                // "#love" and "#fun" copies "#love#fun".
                for (Product p : boxAdapter.getBox()) {
                    if (p.box)
                        result += p.name;
                }
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", result);

                // An empty result means nothing was checked, and the clipboard is left as it was.
                if (!result.equals("") && result != null){
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Hashtag List Copied to Clipboard! ", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(getActivity(), "Please Select hashtag for copy!", Toast.LENGTH_LONG).show();
                }
            }
        });

        redirectSocialMedia(view);
        return view;
    }
    
    /**
     * Each button asks the package manager for that app's launch intent and starts it, or shows a
     * toast when there is none.
     */
    public void redirectSocialMedia(View view){
        ImageButton btn_instag = (ImageButton) view.findViewById(R.id.btn_instagram);
        btn_instag.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                // getLaunchIntentForPackage returns null when the app is not installed or has no
                // launcher entry.
                Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (i == null) {
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(i);
            }
        }
        );

        ImageButton btn_face = (ImageButton) view.findViewById(R.id.btn_face);
        btn_face.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                if (i == null) {
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(i);
            }
        }
        );

        ImageButton btn_twitter = (ImageButton) view.findViewById(R.id.btn_twitter);
        btn_twitter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                if (i == null) {
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(i);
            }
        }
        );

        ImageButton btn_plus = (ImageButton) view.findViewById(R.id.btn_gplus);
        btn_plus.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus");
                if (i == null) {
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(i);
            }
        }
        );
        
    }

    /**
     * Requires an arguments bundle holding "word". Any exception from the query or the loops is
     * swallowed, which leaves products empty or partly filled and the copy button still visible.
     */
    void fillData() {

        HDbDataHelper hDbDataHelper = new HDbDataHelper(getActivity());
        String word = getArguments().getString("word");

        try {
            String[] dataArray = hDbDataHelper.getHashtagSearchData(word);
            ArrayList<String> hashtagList = new ArrayList<String>();
            ArrayList<String> uniqueHashtagList = new ArrayList<String>();

            String data;

            for (int t = 0; t < dataArray.length; t++) {
                // trim drops whitespace stored around a tag between # marks, so "#love " and
                // "#love" become equal before de-duplication.
                data = dataArray[t].trim();
                hashtagList.add(data);
            }
            // Keeps the first occurrence of each tag in result order: ["#love", "#love",
            // "#lovely"] becomes ["#love", "#lovely"].
            for (String temp : hashtagList) {
                if (!uniqueHashtagList.contains(temp)) {
                    uniqueHashtagList.add(temp);
                }
            }

            for (int x = 0; x < uniqueHashtagList.size(); x++) {
                products.add(new Product(uniqueHashtagList.get(x), false));
            }

            // This is tested before de-duplication, but the list is empty in the same case: no tag
            // matched.
            if (hashtagList.isEmpty()) {
                btn_copy.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "A suitable hastag has not ben found for the searched word.", Toast.LENGTH_LONG).show();

                Search search = new Search();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The four animations are for enter, exit, pop enter and pop exit; the replacement
                // is not added to the back stack.
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.replace(R.id.realtabcontent, search);
                transaction.commit();

            }

        }
        catch (Exception e){}
    }

    /**
     * One list row: name is the tag text with its leading #, and box is its checked state, which
     * starts false.
     */
    public class Product {
        String name;
        boolean box;

        Product(String _name, boolean _box) {
            name = _name;
            box = _box;
        }
    }

}
