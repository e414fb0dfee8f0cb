/*
 * Reads a search word and opens one of two result screens in the same tab. Both buttons go through
 * openSearch, which attaches the word, swaps realtabcontent and pushes the result fragment onto
 * the search tab's stack so that back returns here.
 */
package com.melvatec.hashtagscool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

/**
 * Root of the search tab: the typed word is handed as the "word" argument to CategorySearch or
 * HashtagSearch, which deal with a word that matches nothing.
 */
public class Search extends Fragment {

    FragmentTransaction transaction;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.search, container, false);
        // Kept final so the click handlers read its text at the moment of the tap, not when the
        // view is built.
        final EditText searchWord = (EditText) view.findViewById(R.id.searchWord);
        Button categorySearchBtn  = (Button) view.findViewById(R.id.btn_categorySearch);
        Button hashtagSearchBtn   = (Button) view.findViewById(R.id.btn_hashtagSearch);

        categorySearchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is passed exactly as typed, with no trimming; an empty field sends an
                // empty word.
                openSearch(new CategorySearch(), searchWord.getText().toString());
            }
        });

        hashtagSearchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSearch(new HashtagSearch(), searchWord.getText().toString());
            }
        });

        return view;
    }

    void openSearch(Fragment comingFragment, String word) {
        Bundle bundle = new Bundle();
        bundle.putString("word", word);
        comingFragment.setArguments(bundle);

        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left,  R.anim.slide_out_right);
        transaction.replace(R.id.realtabcontent, comingFragment);

        // Pushing onto the current tab's stack before the commit lets MainActivity.onBackPressed
        // pop this result later and show the search screen again.
        MainActivity.customBackStack.get(MainActivity.mTabHost.getCurrentTabTag()).add(comingFragment);
        transaction.commit();
    }

}
