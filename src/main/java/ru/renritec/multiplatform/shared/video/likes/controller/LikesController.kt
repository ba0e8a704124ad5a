package ru.renritec.multiplatform.shared.video.likes.controller

/**
 * Контроллер управления состоянием лайков.
 */
public interface LikesController
