/*
 * Lets the user create a named list of custom hashtags. The view from the addmycustomtag layout
 * holds a title field, a tags field, a live counter and a save button. Each edit to the tags field
 * recounts the '#' characters into the counter and warns when there are more than 30. Saving
 * passes both fields through MyMethod.stripXSS and refuses an empty result. Otherwise it inserts a
 * row through HDbDataHelper and then replaces the tab's content with MyCustomTag.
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

public class AddMyCustomTag extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view;

        // Without a parent container no view is built and null is returned, so none of the
        // listeners below are attached.
        if (container == null) {
            view = null;
        } else {
            view   = inflater.inflate(R.layout.addmycustomtag, container, false);
            final EditText tagTitleInput   = (EditText) view.findViewById(R.id.title);
            final EditText customTagsInput = (EditText) view.findViewById(R.id.customTags);
            Button savebtn = (Button) view.findViewById(R.id.saveBtn);


            customTagsInput.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String words = String.valueOf(s);
                    int countHashtagChar = 0;
                    // Counts every '#' in the whole text, not just the changed range, so "#a #b#c"
                    // yields 3 wherever the edit happened.
                    for(int i = 0; i < words.length(); i++){
                        if(words.charAt(i) == '#') {
                            countHashtagChar++;
                        }
                    }
                    TextView countTag = (TextView) view.findViewById(R.id.tagCount);
                    countTag.setText(String.valueOf(countHashtagChar));

                    // The warning does not block input; it fires again on each change while the
                    // count stays above 30, e.g. at 31 and again at 32.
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
                    // Both values are processed before the emptiness test, so the test judges the
                    // processed text rather than the raw input.
                    customTags = myMethod.stripXSS(customTags); //xss prevent
                    tagTitle   = myMethod.stripXSS(tagTitle);   //xss prevent


                    // Either field being empty shows the prompt and skips both the insert and the
                    // navigation.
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
                        // The new fragment is also appended to MainActivity.customBackStack under
                        // the current tab's tag, so that per-tab list tracks what the tab shows;
                        // this happens before commit.
                        MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
                        transaction.commit();

                    }
                }
            });



        }


        return view;
    }

}
