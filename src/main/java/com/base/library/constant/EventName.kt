/*
 * Event-name strings for use as channel keys on XEventBus, which creates one channel per distinct
 * string. Two constants with the same text would therefore share a channel, and a misspelled name
 * silently opens a separate one that nobody observes.
 */
package com.base.library.constant

/**
 * EventBus事件
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EventName {
    /**
     * The values are plain strings, so the annotation restricts nothing: the bus accepts any
     * string, listed here or not, and treats each new one as a fresh channel with no history.
     */
    companion object {
        /**
         * 退出登录
         */
        const val LogOut = "logOut"

        /**
         * 更新数据
         */
        const val UpdateData = "updateData"

        /**
         * 设备当前配置
         */
        const val ActiveGoal = "activeGoal"

        /**
         * 刷新首页列表
         */
        const val RefreshHomeList = "refreshHomeList"

        /**
         * 修改密码
         */
        const val ChangePassword = "changePassword"

        /**
         * 微信登录回调
         */
        const val WXLoginResult = "wxLoginResult"

        /**
         * 关闭当前的Activity
         */
        const val FinishActivity = "finishActivity"

        /**
         * 设备状态变化
         */
        const val DeviceState = "deviceState"

        /**
         * 测量开始，设备连接状态发生变化
         */
        const val ConDeviceState = "conDeviceState"

        /**
         * 数据变化时，通知后台数据转发的监听
         */
        const val DeviceReceiveData = "deviceReceiveData"

        /**
         * 更新用户信息
         */
        const val UpdateUserInfo = "updateUserInfo"

        /**
         * 更新上报间隔
         */
        const val UpdateReportInterval = "updateReportInterval"

        /**
         * 历史数据快照
         */
        const val HistoryDataSnapshot = "historyDataSnapshot"


        /**
         * 支付返回
         */
        const val PayBack = "payBack"

        /**
         * 测试用的
         */
        const val Test = "test"
    }
}
