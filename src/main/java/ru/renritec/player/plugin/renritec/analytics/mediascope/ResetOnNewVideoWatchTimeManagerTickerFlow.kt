package ru.renritec.player.plugin.renritec.analytics.mediascope
