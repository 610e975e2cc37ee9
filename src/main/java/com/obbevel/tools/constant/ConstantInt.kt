package com.obbevel.tools.constant

//整型常量
annotation class ConstantInt {
    companion object {
        /**
         * Close and InFence both equal 0, so compare values only within one group.
         */
        const val Point = 3 //点
        const val Line = 2 //线
        const val Open = 1 //开
        const val Close = 0 //关
        const val InFence = 0 //电子围栏内
        const val OutFence = 1 //电子围栏外
        const val NoSignal = 0 //当前是无信号
        const val LowBattery = 20 //低电量阈值
    }
}
