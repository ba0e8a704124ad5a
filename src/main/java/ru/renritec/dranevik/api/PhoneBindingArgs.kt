package ru.renritec.dranevik.api

/**
 * Written from its one caller (DraneVik.getPhoneBindingScreenFragment), which only passes it on;
 * no member of it is read anywhere in the tree.
 */
class PhoneBindingArgs
