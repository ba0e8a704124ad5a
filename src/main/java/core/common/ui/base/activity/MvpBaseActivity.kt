package core.common.ui.base.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the Moxy screens' activities; the subclasses drive their own MvpDelegate through the
 * activity's lifecycle.
 */
abstract class MvpBaseActivity : AppCompatActivity()
