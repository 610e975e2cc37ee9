/*
 * Builds a settings screen whose list has two rows, an about entry and a cache entry, and sends
 * row clicks by position. The cache row's size is read on the IO dispatcher and written into that
 * row's bean, after which the adapter is refreshed on the main thread. Clearing happens only after
 * the user confirms in a dialog; the cache is then cleared on IO and its size read again.
 */
package com.obbevel.tools.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.obbevel.tools.R
import com.obbevel.tools.adapter.SettingAdapter
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.MenuBean
import com.obbevel.tools.databinding.ActivitySettingBinding
import com.obbevel.tools.util.DialogUtils
import com.obbevel.tools.util.FileUtil
import com.obbevel.tools.util.ViewUtil
import com.base.library.list.BaseRecyclerAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {
    private lateinit var mSettingAdapter: SettingAdapter

    override fun getTopBar(): QMUITopBar = mViewBinding.setTopBar.titleTopBar

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_set)
        val list = ArrayList<MenuBean>()
        val txtAbout = getString(R.string.txt_setting_about)
        list.add(MenuBean(txtAbout, ""))
        val txtClearCache = getString(R.string.txt_setting_clear)
        // This text shows until getCacheSize overwrites this bean's value.
        list.add(MenuBean(txtClearCache, "0.00\tKb"))
        mSettingAdapter = SettingAdapter(mContext, list)
        // Positions 0 and 1 follow the order rows were added above, so reordering the list means
        // changing these branches too.
        mSettingAdapter.setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener { _, pos ->
            when (pos) {
                0 -> {
                    val intent = Intent(mContext, AboutActivity::class.java)
                    startActivity(intent)
                }
                1 -> showTips()
            }
        })
        ViewUtil.getInstance().setRecyclerViewLinearLayout(mContext, mViewBinding.setRecyclerView, mSettingAdapter)
        // Must come after the adapter is assigned, because getCacheSize reads the lateinit
        // mSettingAdapter.
        getCacheSize()
    }

    /**
     * 获取缓存大小
     */
    private fun getCacheSize() {
        lifecycleScope.launch {
            val data = mSettingAdapter.data
            // Index 1 is the cache row added second in initData.
            val bean = data[1]
            bean.value = withContext(Dispatchers.IO) {
                // 执行耗时任务逻辑，或者直接调用包含耗时任务的方法
                FileUtil.getCacheSize(mActivity)
            }
            mSettingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 执行耗时任务逻辑，或者直接调用包含耗时任务的方法
                FileUtil.clearCache(mActivity)
            }
            // getCacheSize starts its own coroutine, so the toast below does not wait for the new
            // size.
            getCacheSize()
            showToast(R.string.txt_clear_cache_success)
        }
    }

    /**
     * 显示提示
     */
    private fun showTips() {
        val txtClearCacheTips = getString(R.string.txt_clear_cache_tips)
        DialogUtils.showMessageNegativeDialog(mContext, txtClearCacheTips, { dialog: QMUIDialog, _: Int ->
            dialog.dismiss()
            // Clearing starts only from this confirm callback.
            clearCache()
        }, null
        )
    }
}
