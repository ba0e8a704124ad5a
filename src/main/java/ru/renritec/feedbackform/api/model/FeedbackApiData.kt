/*
 * Common supertype for the feedback and video-report request bodies.
 */
package ru.renritec.feedbackform.api.model

interface FeedbackApiData
