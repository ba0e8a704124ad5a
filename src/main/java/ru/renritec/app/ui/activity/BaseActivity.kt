package ru.renritec.app.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.arellomobile.mvp.MvpDelegate
import core.common.ui.base.activity.MvpBaseActivity
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp

/**
 * Base activity that forwards lifecycle callbacks to a Moxy MvpDelegate and to the app's activity
 * state manager. It attaches the delegate in onStart and onResume and detaches it in
 * onSaveInstanceState and onStop. The view is destroyed on every onDestroy, but presenters are
 * destroyed only when the activity is finishing.
 */
abstract class BaseActivity : MvpBaseActivity() {
    /**
     * Built on first access, which is the call in onCreate.
     */
    private val mMvpDelegate: MvpDelegate<out BaseActivity> by lazy {
        return@lazy MvpDelegate<BaseActivity>(this)
    }

    protected fun checkPermissionGranted(permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate restores its state before super.onCreate runs.
        mMvpDelegate.onCreate(savedInstanceState)
        val className = javaClass.simpleName
        log("$className onCreate()")
        // An exception from the superclass onCreate is printed and swallowed, and the activity
        // continues.
        try {
            super.onCreate(savedInstanceState)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        val className = javaClass.simpleName
        log("$className onDestroy() isFinishing = $isFinishing")
        super.onDestroy()
        mMvpDelegate.onDestroyView()
        // When the activity is not finishing, as in a configuration change, the presenters are
        // kept for the new instance.
        if (isFinishing) {
            mMvpDelegate.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        (RtApp.component as AppComponent).activityStateManager().onResume()
        // onAttach runs after both onStart and onResume.
        mMvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mMvpDelegate.onSaveInstanceState(outState)
        mMvpDelegate.onDetach()
        val className = javaClass.simpleName
        log("$className onSaveInstanceState()")
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mMvpDelegate.onAttach()

        (RtApp.component as AppComponent).activityStateManager().onStart()
    }

    override fun onStop() {
        (RtApp.component as AppComponent).activityStateManager().onStop()

        // The state manager is told before super.onStop, and the delegate is detached after it.
        super.onStop()
        mMvpDelegate.onDetach()
    }

    private fun log(message: String) {}
}
