package app.additional;

import com.welroza.mybeautip.models.dto.AdditionalInformationItem;

import cj.g;

/**
 * Every operation returns a g; saving takes a single item per call.
 */
public interface AdditionalInformationDataSource {
  g getAdditionalInformationItems();
  g getAdditionalInformation();
  g saveAdditionalInformation(AdditionalInformationItem additionalInformationItem);
}
