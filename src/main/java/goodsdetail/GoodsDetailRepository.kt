package goodsdetail

import app.goods.detail.GoodsRepository

/** The goods detail screen's repository: one goods by id, and a request to add goods to the catalog. */
interface GoodsDetailRepository : GoodsRepository
