/*
 * Lets the user type an item name and look up its rubbish type. A button click runs queryRubbish,
 * which checks the input, empties the shared list and sends the name to QueryRubbishTypeViewModel.
 * The LiveData observer then fills that same list and hands it to RubbishTypeAdapter. The list and
 * adapter must be built in initData before any query or result arrives.
 */
package com.obbevel.tools.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.adapter.RubbishTypeAdapter
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.RubbishTypeBean
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ActivityWasteSortingBinding
import com.obbevel.tools.ui.vm.QueryRubbishTypeViewModel
import com.obbevel.tools.util.ViewUtil
import com.qmuiteam.qmui.widget.QMUITopBar

/**
 * Description: 垃圾分类查询 WasteSorting
 */
class WasteSortingActivity : BaseActivity<ActivityWasteSortingBinding>(
    ActivityWasteSortingBinding::inflate
) {

    private val mQueryRubbishTypeViewModel by viewModels<QueryRubbishTypeViewModel>()

    private lateinit var mAdapter: RubbishTypeAdapter

    /**
     * Created in initData and passed to the adapter, so clearing or filling it here changes what
     * the adapter holds; touching it before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var mRubbishList: MutableList<RubbishTypeBean>

    override fun getTopBar(): QMUITopBar {
        return mViewBinding.queryRubbishBar.titleTopBar
    }

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_query_rubbish_type)
        mViewBinding.apply {
            ViewUtil.getInstance()
                .setTextChangedListener(edQueryRubbishName.commonEditText, edQueryRubbishName.commonClearText, 0, getString(R.string.txt_rubbish_hint))
            setOnClickListenerViews(btnQueryRubbish)
            mRubbishList = mutableListOf()
            mAdapter = RubbishTypeAdapter(mContext, mRubbishList)
            ViewUtil.getInstance()
                .setRecyclerViewLinearLayout(mContext, rvQueryRubbish, mAdapter, 0, 0, 0, 30)
        }
    }

    override fun liveDataObserve() {
        mQueryRubbishTypeViewModel.mQueryRubbishTypeLiveData
            .observe(this) { result ->
                dealRequestResult(result, object : GetResultCallback {
                    override fun onResult(any: Any) {
                        result.getOrNull()?.apply {
                            aim?.apply {
                                // The matched item goes in first, so it is the top row and the
                                // recommendList entries follow it; a null aim or recommendList
                                // adds nothing.
                                mRubbishList.add(RubbishTypeBean(goodsName, goodsType))
                            }
                            recommendList?.let {
                                mRubbishList.addAll(it)
                            }
                            mAdapter.setData(mRubbishList, true)
                        }
                    }
                })
            }
    }

    private fun queryRubbish() {
        val rubbishName = mViewBinding.edQueryRubbishName.commonEditText.text.toString()
        // Empty input shows the hint as a toast and sends no request, leaving the current rows as
        // they are.
        if (TextUtils.isEmpty(rubbishName)) {
            showToast(R.string.txt_rubbish_hint)
            return
        }
        // Clearing before the request means a new search never shows the last search's rows while
        // it waits.
        mRubbishList.clear()
        mAdapter.notifyDataSetChanged()
        setEnabledCountDown(mViewBinding.btnQueryRubbish)
        mQueryRubbishTypeViewModel.queryRubbishType(this, rubbishName)
    }

    override fun onClick(v: View) {
        when(v){
            mViewBinding.btnQueryRubbish->{
                queryRubbish()
            }
        }
    }
}
