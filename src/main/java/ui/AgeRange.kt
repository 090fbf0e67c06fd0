package ui

/** 나이 필터 범위 (RangeSlider 의 값, 예: 14f..100f) */
typealias AgeRange = ClosedFloatingPointRange<Float>
