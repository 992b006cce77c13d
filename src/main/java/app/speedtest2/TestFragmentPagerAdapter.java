/*
 * Backs a ViewPager with a caller-supplied list of fragments: the list's size is the page count,
 * and its entries are returned by position. The list is held by reference, so later changes to it
 * show through here.
 */
package app.speedtest2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TestFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TestFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
