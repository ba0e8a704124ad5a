package ru.renritec.uikit.kids.styles

/**
 * Receiver of the kids outlined text field style extensions (shape, labelStyle, errorStyle,
 * colors, ... in OutlinedTextFieldStyle.kt); written from its users, which pass the object itself
 * (DonationLinkContent: `colors(OutlinedTextFieldStyle)`, imported from this package).
 */
object OutlinedTextFieldStyle
