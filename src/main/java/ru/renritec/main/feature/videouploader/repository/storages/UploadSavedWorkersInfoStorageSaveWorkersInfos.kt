package ru.renritec.main.feature.videouploader.repository.storages
