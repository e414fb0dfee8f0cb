/*
 * Shows one saved custom tag list, lets the user copy its hashtags and opens an installed social
 * app. onCreateView reads the "myCustomTagId" argument as a String, parses it to an int and loads
 * the row through getMyCustomTag. Element 0 of that row is shown as the name and element 1 as the
 * hashtags. The copy button puts element 1 on the system clipboard. redirectSocialMedia wires four
 * image buttons, and each launches a fixed package only after check confirms it can be started.
 */
package com.melvatec.hashtagscool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class CustomHashtags extends Fragment {



    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view;

        // With no container, null is returned and no buttons are wired.
        if (container == null) {
            view = null;
        } else {
            view = inflater.inflate(R.layout.activity_custom_hashtags, container, false);
            Button copyBtn = (Button) view.findViewById(R.id.btn_copy);
            final TextView hashwords       = (TextView) view.findViewById(R.id.hashtagWords);
            final TextView subCategoryName = (TextView) view.findViewById(R.id.SubCategoryName);
            HDbDataHelper hDbDataHelper = new HDbDataHelper(getActivity());



            // The id arrives here as a String, whereas EditMyCustomTag reads an int under
            // "MyCustomTagId", so callers must match this key and type. Integer.parseInt throws
            // NumberFormatException for a null or non-numeric value: "12" gives 12, but "" fails.
            String myCustomTagId = getArguments().getString("myCustomTagId");
            // Final so the click listener can read element 1 later; the text copied is the value
            // loaded here.
            final String[] MyCustomTagArray = hDbDataHelper.getMyCustomTag(Integer.parseInt(myCustomTagId));

            hashwords.setText(MyCustomTagArray[1]);
            subCategoryName.setText(MyCustomTagArray[0]);

            copyBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Builds a plain-text clip labelled "text"; setting it replaces the current
                    // primary clip.
                    ClipData clip = ClipData.newPlainText("text", MyCustomTagArray[1]);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Hashtag List Copied to Clipboard! ", Toast.LENGTH_LONG).show();
                }
            });

            // Runs after inflation because it looks up the buttons inside this view.
            redirectSocialMedia(view);
        }

        return view;
    }







    /**
     * Each of the four buttons follows the same pattern. It calls check on the package, then
     * fetches the launch intent, adds the launcher category and starts it. If check fails, it
     * shows a short toast instead. Only the button id and the package name differ between them.
     */
    public void redirectSocialMedia(View view){
        ImageButton btn_instag = (ImageButton) view.findViewById(R.id.btn_instagram);
        btn_instag.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if (check("com.instagram.android")){

                    // check has already required a non-null launch intent for this same package,
                    // so i is expected to be usable here.
                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(i);

                }else{
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageButton btn_face = (ImageButton) view.findViewById(R.id.btn_face);
        btn_face.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if (check("com.facebook.katana")){

                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(i);

                }else{
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageButton btn_twitter = (ImageButton) view.findViewById(R.id.btn_twitter);
        btn_twitter.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if (check("com.twitter.android")){

                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(i);

                }else{
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageButton btn_plus = (ImageButton) view.findViewById(R.id.btn_gplus);
        btn_plus.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if (check("com.google.android.apps.plus")){

                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus");
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(i);

                }else{
                    Toast.makeText(getActivity(), "Application Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when the package manager knows the package and has a launch intent for it;
     * NameNotFoundException means it is not installed.
     */
    public boolean check(String packagename){
        // Stays false unless both lookups succeed; e.g. an installed package with no launcher
        // activity gives a null intent and so returns false.
        boolean checkInstall = false;
        try {
            PackageManager pm = getActivity().getPackageManager();
            pm.getApplicationInfo(packagename, 0);
            checkInstall = pm.getLaunchIntentForPackage(packagename) != null;
        }
        catch (PackageManager.NameNotFoundException e)
            {
            checkInstall = false;
            }
        return checkInstall;
    }




}
