package app.ui.common
