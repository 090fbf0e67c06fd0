package app.additional;

import com.welroza.mybeautip.models.dto.AdditionalInformationItem;

import kotlinx.coroutines.flow.Flow;

/**
 * Every operation returns a g; saving takes a single item per call.
 */
public interface AdditionalInformationDataSource {
  Flow getAdditionalInformationItems();
  Flow getAdditionalInformation();
  Flow saveAdditionalInformation(AdditionalInformationItem additionalInformationItem);
}
