/*
 * Edits a saved custom tag list in place and supplies the '#' counter that other screens reuse.
 * onCreateView loads the row for the int "MyCustomTagId" argument, fills the title and tags fields
 * from elements 0 and 1, and shows the current count. Each later edit recounts and warns above 30.
 * Saving passes both fields through MyMethod.stripXSS and rejects empty values. It then updates
 * the same id through the HDbDataHelper created at load time and opens MyCustomTag in the current
 * tab.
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

public class EditMyCustomTag extends Fragment {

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


            // Bundle.getInt yields 0 when the key is absent, so a missing argument loads the row
            // for id 0 rather than failing here.
            final int MyCustomTagId = getArguments().getInt("MyCustomTagId");
            final HDbDataHelper hDbDataHelper = new HDbDataHelper(getActivity());
            // Element 0 is the title and element 1 the tags, matching the fields filled below and
            // the argument order used when saving.
            final String[] MyCustomTagArray = hDbDataHelper.getMyCustomTag(MyCustomTagId);

            tagTitleInput.setText(MyCustomTagArray[0]);
            customTagsInput.setText(MyCustomTagArray[1]);

            String words = MyCustomTagArray[1];

            // Computed from the loaded text before the watcher exists, so the setText calls above
            // do not trigger the listener.
            int count = getCountHashtagChar(words);//count edilecek #
            countTag.setText(String.valueOf(count));


            customTagsInput.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String words = String.valueOf(s);
                    // Recounts the full text on every change, so pasting "#a#b" into an empty
                    // field moves the counter from 0 to 2 in one step.
                    int countHashtagChar = getCountHashtagChar(words);

                    countTag.setText(String.valueOf(countHashtagChar));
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


                    // A blank title or tag list after processing stops the save with a prompt, and
                    // editMyCustomTag is not called.
                    if( (tagTitle=="" || tagTitle.equals("") || tagTitle.equals(null)) || (customTags.equals(null) || customTags.equals(""))){
                        Toast.makeText(getActivity(), "Title or tags field is required", Toast.LENGTH_LONG).show();
                    }else{

                        // Updates by the id read at load time; the same helper instance serves
                        // both the load and this click.
                        hDbDataHelper.editMyCustomTag(MyCustomTagId, tagTitle, customTags);
                        Toast.makeText(getActivity(), "Your tags has been save.", Toast.LENGTH_SHORT).show();

                        Fragment comingFragment  = new MyCustomTag();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left,  R.anim.slide_out_right);
                        transaction.replace(R.id.realtabcontent, comingFragment);
                        // Recorded in MainActivity.customBackStack under the current tab's tag
                        // before commit, as on the other save paths.
                        MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
                        transaction.commit();



                    }
                }
            });



        }


        return view;
    }


    /**
     * Counts '#' characters anywhere in str, including ones that do not start a word: "#a ## b"
     * gives 3, and "" gives 0. str must not be null, since length() is called on it. Used by this
     * class and by CopyAddMyCustomTag.
     */
    public int getCountHashtagChar(String str){

        int countHashtagChar = 0;
        for(int i = 0; i < str.length(); i++){
          if(str.charAt(i) == '#') {
              countHashtagChar++;
          }
        }
        return countHashtagChar;

    }

}
