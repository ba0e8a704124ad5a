package ru.renritec.multiplatform.shared.uikit.list

/**
 * Declares no members or constructor parameters, so instances hold no state.
 */
public class FooterMaxSizeProvider
