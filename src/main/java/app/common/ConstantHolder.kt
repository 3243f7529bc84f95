package app.common

interface ConstantHolder {
    /**
     * Shared singleton implementation; the interface declares no members of its own.
     */
    object Instance : ConstantHolder

}
