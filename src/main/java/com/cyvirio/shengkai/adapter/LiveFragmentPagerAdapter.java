/*
 * Gives the live room pager two fixed pages, a LiveTeacherFragment and a LiveChatFragment, created
 * once per adapter and returned by position. Each page's title is taken from TITLES at the same
 * index.
 */
package com.cyvirio.shengkai.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvirio.shengkai.fragment.LiveChatFragment;
import com.cyvirio.shengkai.fragment.LiveTeacherFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The live room's two tabs: the teacher's messages first, then the chat.
 */
public class LiveFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order must match fragments: index 0 is the teacher page and index 1 is the chat page.
     */
    private static final String[] TITLES = {"老师", "聊天"};

    /**
     * Public, so code outside the adapter can reach each page instance directly.
     */
    public final List<Fragment> fragments = Arrays.asList(new LiveTeacherFragment(), new LiveChatFragment());

    public LiveFragmentPagerAdapter(FragmentManager fm, Context context) {
        // With this behaviour only the visible page reaches RESUMED; the other page is held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1; getCount returns 2, so the pager asks for no other index.
        return TITLES[position];
    }
}
