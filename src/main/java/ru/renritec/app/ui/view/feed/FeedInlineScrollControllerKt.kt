package ru.renritec.app.ui.view.feed
