package billing

/** Card companies by the card name that the payment service reports for a registered card. */
enum class CardCompany(val company: String) {
    BC_CARD("BC카드"),
    HANA_CARD("하나카드"),
    KB_CARD("KB국민카드"),
    SHINHAN_CARD("신한카드"),
    HYUNDAI_CARD("현대카드"),
    SAMSUNG_CARD("삼성카드"),
    LOTTE_CARD("롯데카드")
}
