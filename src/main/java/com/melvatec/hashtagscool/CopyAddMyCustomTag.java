/*
 * Starts a new custom tag list, pre-filled with hashtags handed in by the caller. It uses the same
 * addmycustomtag layout as the add screen, puts the "hashtagWords" argument into the tags field
 * and shows its '#' count at once. Counting is delegated to EditMyCustomTag.getCountHashtagChar,
 * both at first and on each edit. Saving inserts through insertMyCustomTag rather than updating an
 * existing id, then opens MyCustomTag in the current tab.
 */
package com.melvatec.hashtagscool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class CopyAddMyCustomTag extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view;

        if (container == null) {
            view = null;
        } else {
            view   = inflater.inflate(R.layout.addmycustomtag, container, false);
            final EditText tagTitleInput   = (EditText) view.findViewById(R.id.title);
            final EditText customTagsInput = (EditText) view.findViewById(R.id.customTags);
            final TextView countTag  = (TextView) view.findViewById(R.id.tagCount);
            Button savebtn = (Button) view.findViewById(R.id.saveBtn);

            // Precondition: the arguments must hold "hashtagWords". The value goes straight to
            // getCountHashtagChar, which calls length() on it.
            String hashtagWords = getArguments().getString("hashtagWords");
            // The title field is not pre-filled, so the user must type a title before a save
            // succeeds.
            customTagsInput.setText(hashtagWords);

            // This instance is not attached or shown; it is used only for its counting helper.
            final EditMyCustomTag editMyCustomTag = new EditMyCustomTag();
            int count = editMyCustomTag.getCountHashtagChar(hashtagWords);//count edilecek #
            // The counter is set before the watcher is attached, so the setText above does not
            // pass through the listener.
            countTag.setText(String.valueOf(count));


            customTagsInput.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String words = String.valueOf(s);
                    int countHashtagChar = editMyCustomTag.getCountHashtagChar(words);

                    countTag.setText(String.valueOf(countHashtagChar));
                    // At 31 or more '#' characters a warning shows on each change; input is not
                    // blocked.
                    if(countHashtagChar > 30) {
                        Toast.makeText(getActivity(), "You should not add hashtag more then 30 ", Toast.LENGTH_LONG).show();
                    }

                }
                public void afterTextChanged(Editable s) {}
            });

            savebtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String customTags =  customTagsInput.getText().toString();
                    String tagTitle   =  tagTitleInput.getText().toString();

                    MyMethod myMethod = new MyMethod();
                    customTags = myMethod.stripXSS(customTags); //xss prevent
                    tagTitle   = myMethod.stripXSS(tagTitle);   //xss prevent


                    // An empty title or tags value after stripXSS shows the prompt and stops, so
                    // nothing is inserted.
                    if( (tagTitle=="" || tagTitle.equals("") || tagTitle.equals(null)) || (customTags.equals(null) || customTags.equals(""))){
                        Toast.makeText(getActivity(), "Title or tags field is required", Toast.LENGTH_LONG).show();
                    }else{
                        HDbDataHelper db = new HDbDataHelper(getActivity());
                        db.insertMyCustomTag(tagTitle,customTags);
                        Toast.makeText(getActivity(), "Your tags has been save.", Toast.LENGTH_SHORT).show();

                        Fragment comingFragment  = new MyCustomTag();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left,  R.anim.slide_out_right);
                        transaction.replace(R.id.realtabcontent, comingFragment);
                        // Appended to the current tab's list in MainActivity.customBackStack
                        // before the transaction commits.
                        MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
                        transaction.commit();

                    }
                }
            });



        }


        return view;
    }

}
