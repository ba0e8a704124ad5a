package ru.renritec.player.mediasession
