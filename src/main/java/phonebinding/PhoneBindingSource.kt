package phonebinding

/**
 * Where a phone binding the core root view opens comes from. Written from its callers (the core
 * RootView and its view state), which only pass it on and read no member.
 */
interface PhoneBindingSource
