package ru.renritec.player.downloadmanager.utils
