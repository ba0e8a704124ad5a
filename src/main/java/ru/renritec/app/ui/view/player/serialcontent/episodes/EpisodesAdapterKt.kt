package ru.renritec.app.ui.view.player.serialcontent.episodes
