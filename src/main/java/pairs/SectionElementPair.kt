package pairs

/**
 * A permission key: the section and, optionally, the element inside it.
 */
data class SectionElementPair<S, E>(val section: S, val element: E)
