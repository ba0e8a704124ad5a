package customaction

/**
 * Written from the main presenter's call, which asks Koin for it before it reads a clicked
 * resource's custom action (the click info's [CustomActionType]); the presenter calls no member.
 */
class CustomActionResolver
