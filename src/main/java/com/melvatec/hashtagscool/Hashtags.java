/*
 * Shows the full hashtag text of one subcategory, read once from HDbDataHelper using the
 * "subCategory_id" argument, together with that subcategory's name. One button copies the text to
 * the clipboard; another starts MainActivity with the text and a CopyAddMyCustomTag flag in its
 * extras. Four image buttons launch other apps by package name. Each first asks check whether the
 * app is installed and launchable, and shows a toast when it is not.
 */
package com.melvatec.hashtagscool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class Hashtags extends Fragment {

    FragmentTransaction transaction;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view;
        // Without a parent container no view is inflated and the fragment shows nothing.
        if(container == null){
            return null;
        }
        // false keeps the inflated view detached; the fragment system attaches it to container.
        view = inflater.inflate(R.layout.hashtags,container,false);
        Button copyBtn = (Button) view.findViewById(R.id.btn_copy);
        Button copyGoMyCustom = (Button) view.findViewById(R.id.btn_copyMyCcustmTag);
        TextView hashwords =(TextView) view.findViewById(R.id.hashtagWords);
        TextView subCategoryNameTxt =(TextView) view.findViewById(R.id.SubCategoryName);
        HDbDataHelper hDbDataHelper = new HDbDataHelper(getActivity());
        // Requires an arguments bundle with "subCategory_id", which both database lookups below
        // use as the _id key.
        String subCategory_id = getArguments().getString("subCategory_id");
        // This is final so both click listeners can capture it. They always use this value read
        // when the view was built, which is "" if the subcategory has no hashtags row.
        final String hashtagWords = hDbDataHelper.getHashtags(subCategory_id);
        hashwords.setText(hashtagWords);

        String subCategoryName = hDbDataHelper.getsubCategoryName(subCategory_id);
        subCategoryNameTxt.setText(subCategoryName);


        copyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole text as it is, even when it is empty.
                ClipData clip = ClipData.newPlainText("text", hashtagWords);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Hashtag List Copied to Clipboard! ", Toast.LENGTH_LONG).show();
            }
        });


        copyGoMyCustom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts MainActivity with the text under "hashtagWords" and CopyAddMyCustomTag
                // set to true.
                Intent pass = new Intent(getActivity(),MainActivity.class);
                Bundle extras = new Bundle();
                extras.putString("hashtagWords",hashtagWords);
                extras.putBoolean("CopyAddMyCustomTag",true);
                pass.putExtras(extras);
                startActivity(pass);
            }
        });

        redirectSocialMedia(view);

        return view;

    }

    /**
     * Binds the four launch buttons; onCreateView calls it once with the freshly inflated view.
     */
    public void redirectSocialMedia(View view){
        ImageButton btn_instag = (ImageButton) view.findViewById(R.id.btn_instagram);
        btn_instag.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    // check returns true only when getLaunchIntentForPackage gave a non-null
                    // intent, so the same call on the next line is expected to return one before
                    // addCategory runs.
                    if (check("com.instagram.android")){
                        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        );

        // The three buttons from here on repeat the same check-then-launch steps, each with its
        // own package name.
        ImageButton btn_face = (ImageButton) view.findViewById(R.id.btn_face);
        btn_face.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    if (check("com.facebook.katana")){
                        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        );

        ImageButton btn_twitter = (ImageButton) view.findViewById(R.id.btn_twitter);
        btn_twitter.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    if (check("com.twitter.android")){
                        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        );

        ImageButton btn_plus = (ImageButton) view.findViewById(R.id.btn_gplus);
        btn_plus.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    if (check("com.google.android.apps.plus")){
                        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus");
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        );
    }

    /**
     * Returns true only when the package manager knows packageName and has a launch intent for it;
     * NameNotFoundException means not installed.
     */
    public boolean check(String packageName){
        boolean returnValue = false;
        try {
            getActivity().getPackageManager().getApplicationInfo(packageName, 0);
            returnValue = getActivity().getPackageManager().getLaunchIntentForPackage(packageName) != null;
        } catch (PackageManager.NameNotFoundException e) {}
        return returnValue;
    }

}
