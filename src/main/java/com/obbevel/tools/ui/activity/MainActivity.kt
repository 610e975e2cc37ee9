/*
 * Builds the home screen as a three-column grid of tool entries and sends each tap to the matching
 * screen, a dialog or an ad. initData fills mMenuList from two parallel arrays, gives each entry a
 * random colour and wires the adapter's click handler, which reads the same list by position. The
 * two entries gated by a reward ad open a web page directly when the stored day matches today;
 * otherwise the ad is offered, and rewardAdError opens the page anyway if the ad fails. On startup
 * the activity also requests ad permission, loads a feed ad and checks for updates or the install
 * permission.
 */
package com.obbevel.tools.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.adapter.MainAdapter
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.MenuBean
import com.obbevel.tools.constant.Ids
import com.obbevel.tools.databinding.ActivityMainBinding
import com.obbevel.tools.ui.vm.CheckNetworkViewModel
import com.obbevel.tools.ui.vm.CheckUpdateViewModel
import com.obbevel.tools.util.DialogUtils
import com.obbevel.tools.util.Util
import com.obbevel.tools.util.ViewUtil
import com.base.library.list.BaseRecyclerAdapter
import com.base.library.util.AppUtils
import com.base.library.util.LogUtil
import com.base.library.util.MMKVUtil
import com.qmuiteam.qmui.widget.QMUITopBar
import com.sigmob.windad.WindAds
import java.util.Random

/**
 * 首页
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    private val mCheckNetworkViewModel: CheckNetworkViewModel by viewModels()
    private val mCheckUpdateViewModel: CheckUpdateViewModel by viewModels()

    /**
     * String resources for the menu titles, paired by index with mIdArray, so both lists must keep
     * the same length and order.
     */
    private val mNameArray: ArrayList<Int> =
        arrayListOf(
            R.string.txt_video,
            R.string.txt_story,
            R.string.txt_change_step,
            R.string.txt_lzy_chain_download,
            R.string.txt_chinese_translation,
            R.string.txt_long_to_short, R.string.txt_query_rubbish_type, R.string.txt_contact_service, R.string.txt_more
        )
    /**
     * Entry ids in the same order as mNameArray; index 0 and 1 are also hard-coded in
     * rewardAdError.
     */
    private val mIdArray: ArrayList<Int> = arrayListOf(
        Ids.VideoId, Ids.StoryId, Ids.StepId, Ids.LZYId, Ids.ChineseTranslation,
        Ids.URLLongToShort, Ids.RubbishType, Ids.ContactService, Ids.MoreId
    )
    /**
     * Palette the menu colours are drawn from; with 22 colours and 9 entries, two entries can get
     * the same colour.
     */
    private val mColorArray: ArrayList<Int> =
        arrayListOf(
            R.color.menu_color1,
            R.color.menu_color2,
            R.color.menu_color3,
            R.color.menu_color4,
            R.color.menu_color5,
            R.color.menu_color6,
            R.color.menu_color7,
            R.color.menu_color8,
            R.color.menu_color9,
            R.color.menu_color10,
            R.color.menu_color11,
            R.color.menu_color12,
            R.color.menu_color13,
            R.color.menu_color14,
            R.color.menu_color15,
            R.color.menu_color16,
            R.color.menu_color17,
            R.color.menu_color18,
            R.color.menu_color19,
            R.color.menu_color20,
            R.color.menu_color21,
            R.color.menu_color22,
        )
    /**
     * Assigned in initData before the adapter exists; the click listener and rewardAdError index
     * into it by position.
     */
    private lateinit var mMenuList: MutableList<MenuBean>

    override fun getTopBar(): QMUITopBar {
        return mViewBinding.mainTopBar.titleTopBar
    }

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.app_name)
        setLeftBackImage(0)
        // Adds a settings button to the right side of the top bar.
        mTopBar!!.addRightImageButton(R.drawable.shezhi, R.id.topbar_right_change_button).setOnClickListener {
            startActivity(Intent(mContext, SettingActivity::class.java))
        }

        mMenuList = ArrayList()
        val random = Random()
        if (mNameArray.size > 0) {
            for (i in mNameArray.indices) {
                // Picks an index in 0..21 independently for each entry, so colours change on every
                // launch.
                val nextInt = random.nextInt(mColorArray.size)
                LogUtil.e(nextInt.toString())
                val bean = MenuBean(
                    getString(mNameArray[i]), mIdArray[i], mColorArray[nextInt]
                )
                mMenuList.add(bean)
            }
        }
        val adapter = MainAdapter(mContext, mMenuList)
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, pos: Int) {
                // Dispatches on the entry's id, not its position, so reordering the arrays does
                // not change where a tap leads.
                when (mMenuList[pos].id) {
                    Ids.VideoId -> {
                        toId(pos)
                    }
                    Ids.StoryId -> {
                        toId(pos)
                    }
                    Ids.ShortVideoId -> {
                        startActivity(Intent(mContext, ShortVideoInpaintActivity::class.java))
                    }
                    Ids.StepId -> {
                        startActivity(Intent(mContext, ChangeStepActivity::class.java))
                    }
                    Ids.LZYId -> {
                        startActivity(Intent(mContext, LZYChainDownloadActivity::class.java))
                    }
                    Ids.ChineseTranslation -> {
                        startActivity(Intent(mContext, ChineseTranslationActivity::class.java))
                    }
                    Ids.URLLongToShort -> {
                        startActivity(Intent(mContext, URLLongToShortActivity::class.java))
                    }
                    Ids.RubbishType -> {
                        startActivity(Intent(mContext, WasteSortingActivity::class.java))
                    }
                    Ids.ContactService -> {
                        contactServiceTips()
                    }
                    else -> {

                        // Any id without its own branch, such as Ids.MoreId, shows an interstitial
                        // ad and a "coming soon" toast.
                        showInterstitialAd()
                        showToast(R.string.txt_coming_soon)
                    }
                }

            }
        })
        // Lays the menu out as a grid with 3 columns.
        ViewUtil.getInstance().setRecyclerViewGridLayout(mContext, mViewBinding.mainMenuRecyclerView, adapter, 3, 20, 0, 0, 20)
        //请求广告权限
        WindAds.requestPermission(mActivity)
        //请求信息流广告
        feedAdLoader()
        checkSoftwareUpdate()
    }

    override fun liveDataObserve() {
        // The observer body is empty, so network-check results cause no UI change here.
        mCheckNetworkViewModel.mCheckNetworkLiveData.observe(this) { }
    }

    /**
     * 根据id 和是否看过视频判断跳转
     * */
    private fun toId(pos: Int) {
        // Only the literal ids 100 and 101 are handled; any other id makes this method do nothing.
        when (mMenuList[pos].id) {
            100 -> {
                // Today's date string is compared with the date saved under "videoAndStory"; equal
                // means the entry was already unlocked today.
                val timesToString = Util.getTimesToString(System.currentTimeMillis())
                val string = MMKVUtil.getString("videoAndStory", "")
                LogUtil.e("$timesToString,$string")
                if (timesToString == string) {
                    // The last argument differs between the two entries: 0 here and 1 in the 101
                    // branch, so the two entries open the same page with different modes.
                    WebViewActivity.startWebViewActivity(
                        this,
                        mMenuList[pos].name,
                        "https://thoughts.teambition.com/share/6369c4afa0ba9a004250c415#title=\u4f7f\u7528\u4e8b\u9879",
                        0
                    )
                } else {
                    // Not unlocked today, so the reward-ad prompt is shown and receives the id for
                    // its callbacks.
                    showRewardAdTips(mMenuList[pos].id)
                }
            }
            101 -> {
                val timesToString = Util.getTimesToString(System.currentTimeMillis())
                val string = MMKVUtil.getString("videoAndStory", "")
                LogUtil.e("$timesToString,$string")
                if (timesToString == string) {
                    WebViewActivity.startWebViewActivity(
                        this,
                        mMenuList[pos].name,
                        "https://thoughts.teambition.com/share/6369c4afa0ba9a004250c415#title=\u4f7f\u7528\u4e8b\u9879",
                        1
                    )
                } else {
                    showRewardAdTips(mMenuList[pos].id)
                }
            }
        }
    }

    /**
     * 激励广告观看失败时直接跳转
     * @param id 入口id
     * */
    override fun rewardAdError(id: Int) {
        // The parent handling runs first, then the page is opened so a failed ad does not block
        // the user.
        super.rewardAdError(id)
        when (id) {
            100 -> {
                // Uses mMenuList[0] for the title, which relies on the video entry staying first
                // in mIdArray.
                WebViewActivity.startWebViewActivity(
                    this,
                    mMenuList[0].name,
                    "https://thoughts.teambition.com/share/6369c4afa0ba9a004250c415#title=\u4f7f\u7528\u4e8b\u9879",
                    0
                )
            }
            101 -> {
                // Uses mMenuList[1], so the story entry must stay second.
                WebViewActivity.startWebViewActivity(
                    this,
                    mMenuList[1].name,
                    "https://thoughts.teambition.com/share/6369c4afa0ba9a004250c415#title=\u4f7f\u7528\u4e8b\u9879",
                    1
                )
            }
        }
    }

    private fun checkSoftwareUpdate() {
        // The update check runs only when AppUtils.isAuthority passes; otherwise the user is sent
        // to an external download page or the app closes.
        if (AppUtils.isAuthority(mContext)) {
            //验证版本更新
            mCheckUpdateViewModel.checkSoftwareUpdate(this, this)
        } else {
            DialogUtils.showMessageNegativeDialog(mContext, getString(R.string.txt_is_Authority), { _, _ ->
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // FLAG_ACTIVITY_NEW_TASK opens the page in a browser task separate from this
                // activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("https://www.pgyer.com/z2ZF")
                startActivity(intent)
            }, { dialog, _ ->
                dialog.dismiss()
                // Choosing the negative button closes the home screen, so the app cannot be used
                // without the permission.
                finish()
            })
        }
    }

    /**
     * 联系客服
     * */
    private fun contactServiceTips() {

        // The positive action dismisses the dialog, shows an interstitial ad, then opens the chat
        // app for the service name; passing null for the negative action gives no extra behaviour.
        DialogUtils.showMessageNegativeDialog(mContext, getString(R.string.txt_contact_service_tip), { dialog, _ ->
            dialog.dismiss()
            showInterstitialAd()
            Util.goWechatApi(this, getString(R.string.service_name))
        }, null)
    }
}
