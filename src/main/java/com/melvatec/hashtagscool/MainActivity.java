package com.melvatec.hashtagscool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Stack;

/**
 * Holds the three tabs (categories, search, my custom tags); each tab keeps its own stack of
 * fragments in customBackStack, under the tab's tag, and shows the top one in realtabcontent.
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    /**
     * Static so the fragments reach the host and the stacks through MainActivity. Both are
     * replaced on every onCreate.
     */
    public static TabHost mTabHost;
    public static HashMap<String, Stack<Fragment>> customBackStack;

    static final String TAB_CATEGORY      = "category";
    static final String TAB_SEARCH        = "search";
    static final String TAB_MY_CUSTOM_TAG = "myCustomTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every tab's entry exists before any fragment adds itself to the current tab's stack.
        customBackStack = new HashMap<String, Stack<Fragment>>();
        customBackStack.put(TAB_CATEGORY, new Stack<Fragment>());
        customBackStack.put(TAB_SEARCH, new Stack<Fragment>());
        customBackStack.put(TAB_MY_CUSTOM_TAG, new Stack<Fragment>());

        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        addTab(TAB_CATEGORY, "Categories");
        addTab(TAB_SEARCH, "Search");
        addTab(TAB_MY_CUSTOM_TAG, "My Tags");
        mTabHost.setOnTabChangedListener(this);
        // The listener comes after the tabs, so the first tab is shown here.
        onTabChanged(mTabHost.getCurrentTabTag());

        // Also runs on the first start, since a copy intent can create the activity.
        copyAddMyCustomTag(getIntent());
    }

    /**
     * Shows the fragment on top of the tab's stack; the first time, that is the tab's root.
     */
    public void onTabChanged(String tabId) {
        // tabId is one of the three tags put in onCreate, so the stack is never null.
        Stack<Fragment> stack = customBackStack.get(tabId);
        if (stack.isEmpty()) {
            if (tabId.equals(TAB_CATEGORY)) {
                stack.push(new Category());
            } else if (tabId.equals(TAB_SEARCH)) {
                stack.push(new Search());
            } else {
                stack.push(new MyCustomTag());
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.realtabcontent, stack.peek());
        // Nothing goes on the system back stack. Back is handled only by onBackPressed, through
        // customBackStack.
        transaction.commit();
    }

    void addTab(String tag, String label) {
        // The tag is also the key of the tab's stack in customBackStack.
        TabHost.TabSpec spec = mTabHost.newTabSpec(tag);
        spec.setIndicator(label);
        // The screens are fragments in realtabcontent, so the tab's own content stays empty.
        spec.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                return new View(MainActivity.this);
            }
        });
        mTabHost.addTab(spec);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        copyAddMyCustomTag(intent);
    }

    /**
     * Hashtags starts this activity with "CopyAddMyCustomTag" and "hashtagWords" to open the add
     * form of the custom tags tab filled with those hashtags.
     */
    void copyAddMyCustomTag(Intent intent) {
        // An intent without the flag, such as the launcher's, changes nothing.
        if (!intent.getBooleanExtra("CopyAddMyCustomTag", false)) {
            return;
        }
        // The tab is switched first, so getCurrentTabTag below names this tab's stack.
        // onTabChanged has already put the list root under the form.
        mTabHost.setCurrentTabByTag(TAB_MY_CUSTOM_TAG);

        Fragment comingFragment  = new CopyAddMyCustomTag();
        Bundle bundle = new Bundle();
        bundle.putString("hashtagWords", intent.getStringExtra("hashtagWords"));
        comingFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left,  R.anim.slide_out_right);
        transaction.replace(R.id.realtabcontent, comingFragment);
        // The form goes on top of the stack, so back pops it and shows the list again.
        customBackStack.get(mTabHost.getCurrentTabTag()).add(comingFragment);
        transaction.commit();
    }

    /**
     * Goes back within the current tab; at the tab's root the activity finishes as usual.
     */
    @Override
    public void onBackPressed() {
        Stack<Fragment> stack = customBackStack.get(mTabHost.getCurrentTabTag());
        // At size 1 only the root remains, and the root is never popped.
        if (stack.size() > 1) {
            stack.pop();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Only the enter and exit pair, sliding back the other way.
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.replace(R.id.realtabcontent, stack.peek());
            transaction.commit();
        } else {
            super.onBackPressed();
        }
    }
}
