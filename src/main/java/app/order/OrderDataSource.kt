package app.order

/**
 * The order-exchange screen's data source; OrderDataSourceImpl holds the service it reads from.
 */
interface OrderDataSource
