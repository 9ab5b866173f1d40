/*
 * Pager adapter backed by two parallel lists, fragments and tab titles, which addFragment fills.
 * The page count, page lookup and titles all read those lists by index.
 */
package com.seldeno.aggocr.ui.main

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.base.BaseViewModel

class HomeFragmentAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    val fragments = arrayListOf<Fragment>()
    val titles = arrayListOf<String>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Returning POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
     * pages are re-instantiated instead of kept in place.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * Adding to both lists together keeps each title at the same index as its fragment, which
     * getPageTitle depends on.
     */
    fun addFragment(fragment: BaseVMBFragment<*, *>, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
