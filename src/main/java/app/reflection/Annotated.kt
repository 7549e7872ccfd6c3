package app.reflection

/**
 * Common base for names, callables and return types that carry annotations.
 */
interface Annotated {

    /**
     * Returns the list of annotations that are present on the annotated element.
     */
    val annotations: List<Annotation>
}
