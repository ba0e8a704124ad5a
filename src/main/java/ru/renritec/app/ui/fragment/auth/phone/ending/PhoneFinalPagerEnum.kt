/*
 * Lists the final screen's pages in display order with their layouts.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import ru.renritec.app.R

enum class PhoneFinalPagerEnum(val resId: Int, val layoutId: Int) {
    FIRST(0, R.layout.fragment_phone_final_one),
    SECOND(0, R.layout.fragment_phone_final_two);
}
