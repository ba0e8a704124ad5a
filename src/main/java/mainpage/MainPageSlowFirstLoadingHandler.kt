package mainpage

/**
 * Written from the rutubecore FeedPresenter, which takes it from Koin (lazily) as the handler of a
 * main page whose first load is slow; the presenter calls no member of it.
 */
interface MainPageSlowFirstLoadingHandler
