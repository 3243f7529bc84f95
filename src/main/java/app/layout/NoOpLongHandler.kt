package app.layout

//long 타입 콜백을 처리하기 위한 기본 핸들러
val NoOpLongHandler: (Long) -> Unit = {}
