/*
 * Marker interface for cell views that a presenter can attach to.
 */
package ru.renritec.app.ui.adapter.presenter

interface BaseCellView
