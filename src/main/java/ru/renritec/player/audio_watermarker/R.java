package ru.renritec.player.audio_watermarker;

public final class R {
    private R() {
    }
}
