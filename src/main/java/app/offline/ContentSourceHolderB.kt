/*
 * Holds one CourseRepository reference as its source property, adding no behavior.
 */
package app.offline

class ContentSourceHolderB(val source: CourseRepository)
