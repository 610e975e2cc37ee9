/*
 * Runs Android countdowns that tick once a second and publish the whole seconds left through
 * mCountDowningLiveData. The plain countdown also posts 0 to a separate end LiveData when it runs
 * out. The button variant disables a button for five seconds and shows a wait label with the
 * seconds left, then re-enables the button and restores its old text. Both variants store their
 * timer in the one shared field, which onCleared cancels.
 */
package com.obbevel.tools.ui.vm

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obbevel.tools.R

class CountDownTimerViewModel: ViewModel() {
    val mCountDowningLiveData: MutableLiveData<Long> = MutableLiveData<Long>()
    val mCountDownEndLiveData: MutableLiveData<Long> = MutableLiveData<Long>()

    private var mCountDownTimer: CountDownTimer? = null

    fun startCountDown(second: Int) {
        // The seconds are widened to Long before multiplying, so large counts cannot overflow Int.
        // An earlier countdown is cancelled first, so only this one ticks and onCleared can stop it.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(second * 1000L, 1000){

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so a tick with 2500 ms left posts 2.
                mCountDowningLiveData.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                // Completion goes to its own LiveData, so observers can tell the end apart from
                // the last tick.
                mCountDownEndLiveData.value = 0
            }

        }.start()
    }

    fun startEnabledCountDown(context: Context, button: Button) {
        button.isEnabled = false
        // The label is read before the first tick replaces it, so onFinish can put it back.
        val oldStr = button.text.toString()
        mCountDownTimer = object : CountDownTimer(5 * 1000L, 1000){

            override fun onTick(millisUntilFinished: Long) {
                val time = millisUntilFinished / 1000
                mCountDowningLiveData.value = time
                // With 3000 ms left, the label becomes the wait string followed by "(3s)".
                val str = context.getString(R.string.txt_wait) + "(" + time + "s)"
                button.text = str
            }

            override fun onFinish() {
                button.isEnabled = true
                button.text = oldStr
            }

        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        mCountDownTimer?.cancel()
    }
}
