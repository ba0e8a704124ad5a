/*
 * Empty interface, the return type of ActionSubmenuFactory.createActionSubmenu.
 */
package ru.renritec.common.showcase.ui.common.submenu

interface ActionSubmenu
