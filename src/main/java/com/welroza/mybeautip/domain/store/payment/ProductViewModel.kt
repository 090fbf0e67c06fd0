package com.welroza.mybeautip.domain.store.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.commerce.GoodsRepository
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.RegacyGoods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The legacy product screen's data: the goods info and its option (description) HTML. Both start
 * empty (goodsNm "" and ""), which ProductFragment skips until the real values arrive.
 */
class ProductViewModel(private val repository: GoodsRepository) : ViewModel() {
    private val goodsInfoFlow = MutableStateFlow(RegacyGoods.GoodsInfo())
    val goodsInfo: StateFlow<RegacyGoods.GoodsInfo> = goodsInfoFlow.asStateFlow()

    private val optionInfoFlow = MutableStateFlow("")
    val optionInfo: StateFlow<String> = optionInfoFlow.asStateFlow()

    /** The goods as the store sells it, which payment takes; null until it arrives. */
    var goods: Goods? = null
        private set

    fun setGoodsInfo(goodsNo: String) {
        viewModelScope.launch {
            repository.getGoodsInfo(goodsNo).collect { goodsInfoFlow.value = it }
        }
        viewModelScope.launch {
            repository.getGoods(goodsNo).collect { goods = it }
        }
    }

    fun setOptionInfo(goodsNo: String) {
        viewModelScope.launch {
            repository.getGoodsDetail(goodsNo).collect { body -> optionInfoFlow.value = body.use { it.string() } }
        }
    }
}
