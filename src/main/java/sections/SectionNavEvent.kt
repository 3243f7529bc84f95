/*
 * Navigation events the sections screen reads from its view model's channel.
 */
package sections

sealed interface SectionNavEvent {
    object NoNavigation : SectionNavEvent
    data class ForceNavToNextSection(val id: String, val sectionId: String) : SectionNavEvent
}
